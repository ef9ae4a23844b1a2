package com.example.zhouwei.library;

/**
 * Stand-in for the unserved library com.example.zhouwei:CustomPopWindow (CustomPopWindow): the app
 * only declares a field of this type (OverseasSpecialProjectActivity) and never builds or shows one.
 */
public class CustomPopWindow {
}
