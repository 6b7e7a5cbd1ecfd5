/*
 * One media entry of the metadata, tied to its module by ModuleId.
 */
package com.appyet.metadata;

public class MetadataModuleMedia {
    public long ModuleId;
    public String Title;
    public String ImgLink;
    public String MediaLink;
    // I (image), V (video) or A (audio)
    public String Type;
}
