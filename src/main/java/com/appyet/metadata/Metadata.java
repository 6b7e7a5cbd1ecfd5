/*
 * Gson fills these fields by their exact names, so the capitalised names must match the JSON keys.
 */
package com.appyet.metadata;

import java.util.List;

/**
 * The app's metadata, read from assets/metadata.json.
 */
public class Metadata {
    public MetadataTheme Theme;
    public List<MetadataModule> MetadataModules;
    public List<MetadataModuleMedia> MetadataModuleMedias;
}
