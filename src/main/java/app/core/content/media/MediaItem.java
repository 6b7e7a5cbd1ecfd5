/*
 * One media entry: its title, image link, media link, type and cache key.
 */
package app.core.content.media;

public class MediaItem {
    public String title;
    public String imageUrl;
    public String mediaUrl;
    // "image", "video" or "audio"
    public String type;
    public String cacheKey;
}
