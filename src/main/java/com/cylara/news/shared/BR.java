/*
 * Declares an empty public class with no fields or methods.
 */
package com.cylara.news.shared;

public class BR {
}
