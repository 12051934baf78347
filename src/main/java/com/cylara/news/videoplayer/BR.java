package com.cylara.news.videoplayer;

/**
 * DataBinding-compatible resource symbol table.
 */
public class BR {
}
