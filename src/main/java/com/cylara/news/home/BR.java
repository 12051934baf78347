/*
 * Empty class with no fields, methods or nested types.
 */
package com.cylara.news.home;

public class BR {
}
