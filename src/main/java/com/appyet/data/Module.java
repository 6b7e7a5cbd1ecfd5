/*
 * A read-only view of one metadata module that exposes its id, guid, name and layout.
 */
package com.appyet.data;

import com.appyet.metadata.MetadataModule;

public class Module {
    /**
     * Every getter reads through to this object, so changes to the metadata module show up here.
     */
    private final MetadataModule metadataModule;

    public Module(MetadataModule metadataModule) {
        this.metadataModule = metadataModule;
    }

    public long getModuleId() {
        return metadataModule.Id;
    }

    public String getGuid() {
        return metadataModule.Guid;
    }

    public String getName() {
        return metadataModule.Name;
    }

    public String getLayout() {
        return metadataModule.Layout;
    }

    // the widget picker lists modules by name
    @Override
    public String toString() {
        return getName();
    }
}
