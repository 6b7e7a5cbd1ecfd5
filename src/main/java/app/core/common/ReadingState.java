/*
 * Shared, mutable holder for the current media item and a list of media items.
 */
package app.core.common;

import app.core.content.media.MediaItem;

import java.util.List;

public class ReadingState {
    public MediaItem current;
    public List<MediaItem> items;
}
