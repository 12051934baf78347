/*
 * Declares an empty class with no fields or methods.
 */
package com.cylara.news.network;

public class BR {
}
