package com.alvedor.www.bean;

/**
 * The splash API's app info (no field is read).
 */
public class AppInfo {
}
