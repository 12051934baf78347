package com.cylara.news.browser.customtab

/**
 * Marks a class that is told about the Custom Tabs service connection.
 */
interface ServiceConnectionCallback
