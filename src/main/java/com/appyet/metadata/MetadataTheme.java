/*
 * The metadata theme, which holds only the primary background colour.
 */
package com.appyet.metadata;

public class MetadataTheme {
    // "DARK" or "LIGHT"
    public String PrimaryBgColor;
}
