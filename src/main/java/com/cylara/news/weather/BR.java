package com.cylara.news.weather;

/**
 * DataBinding-compatible resource symbol table.
 */
public class BR {
}
