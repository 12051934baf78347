/*
 * Empty class that carries only the data binding library's BindingBuildInfo annotation.
 */
package com.cylara.news.home;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {

}
