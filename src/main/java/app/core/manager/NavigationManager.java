/*
 * Shared holder of the module currently shown; MainActivity sets it at launch.
 */
package app.core.manager;

import com.appyet.data.Module;

public class NavigationManager {
    public Module currentModule;
}
