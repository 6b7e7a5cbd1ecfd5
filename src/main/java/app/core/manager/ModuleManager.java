/*
 * Wraps every metadata module in a Module once, at construction, and looks modules up by id with a
 * linear scan.
 */
package app.core.manager;

import com.appyet.data.Module;
import com.appyet.metadata.Metadata;
import com.appyet.metadata.MetadataModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of the metadata, in metadata order.
 */
public class ModuleManager {
    public final List<Module> modules = new ArrayList<>();

    public ModuleManager(Metadata metadata) {
        // MetadataModules must be present, since iterating a null list throws.
        for (MetadataModule m : metadata.MetadataModules) {
            modules.add(new Module(m));
        }
    }

    /**
     * Returns the first module whose id matches, or null when none does, as for the -1 that
     * DatabaseHelper returns for a widget without a row.
     */
    public Module getModule(long id) {
        for (Module module : modules) {
            if (module.getModuleId() == id) {
                return module;
            }
        }
        return null;
    }
}
