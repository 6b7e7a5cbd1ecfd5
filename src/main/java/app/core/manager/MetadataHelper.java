/*
 * Holds the application context and has no other behaviour.
 */
package app.core.manager;

import com.appyet.context.ApplicationContext;

public class MetadataHelper {
    public final ApplicationContext context;

    public MetadataHelper(ApplicationContext context) {
        this.context = context;
    }
}
