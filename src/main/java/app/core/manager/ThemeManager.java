/*
 * Holds the metadata theme in a public field that can be replaced.
 */
package app.core.manager;

import com.appyet.metadata.MetadataTheme;

public class ThemeManager {
    public MetadataTheme theme;

    public ThemeManager(MetadataTheme theme) {
        this.theme = theme;
    }
}
