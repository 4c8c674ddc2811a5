/*
 * App-wide registry that finds Initializer classes listed in a metadata Bundle, creates each one
 * once in dependency order, and caches the created objects by class. getInstance builds the single
 * instance lazily with double-checked locking on instanceLock. discoverComponents fills the
 * initializing set and then calls initializeComponent for each class. initializeComponent sets up
 * dependencies first, tracks the classes in progress to catch cycles, and stores every result in
 * components, so later requests get the cached object.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.brareno.electricityinverter.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {

    public static volatile AppInitializer instance;
    public static final Object instanceLock = new Object();
    public final Context context;
    public final HashSet initializing;
    public final HashMap components;

    public AppInitializer(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // caller's activity.
        this.context = context.getApplicationContext();
        this.initializing = new HashSet<>();
        this.components = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both got past the first check from each creating one.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Collects the initializers registered in the given metadata bundle and initializes them.
     */
    public final void discoverComponents(Bundle bundle) {
        String startupValue = this.context.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet visiting = new HashSet<>();
                for (String key : bundle.keySet()) {
                    // Only keys whose value equals the androidx_startup string are treated as
                    // class names.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        Class<Initializer> initializerClass = Initializer.class;
                        Class component = Class.forName(key);
                        // Classes that do not implement Initializer are skipped without an error.
                        if (initializerClass.isAssignableFrom(component)) {
                            this.initializing.add(component);
                        }
                    }
                }

                // One visiting set is shared by all top-level calls; each class is removed from it
                // once it has been created.
                for (Class component : (HashSet<Class>) this.initializing) {
                    initializeComponent(component, visiting);
                }
            } catch (ClassNotFoundException e) {
                // A listed class name that cannot be loaded is wrapped in StartupException.
                throw new StartupException(e);
            }
        }
    }

    /**
     * Initializes the component after its dependencies; visiting holds the chain in progress
     * so that cycles are detected.
     */
    public final Object initializeComponent(Class component, HashSet visiting) {
        boolean tracing = o1.a_2.a();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. A is added, then B; B asks for A, finds
            // it already in visiting, and throws.
            if (visiting.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            // A class that has already been created returns its cached object and is not built
            // again.
            if (!this.components.containsKey(component)) {
                visiting.add(component);
                try {
                    // Each initializer is created by reflection through its declared no-argument
                    // constructor.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!this.components.containsKey(dependency)) {
                                initializeComponent(dependency, visiting);
                            }
                        }
                    }
                    // create runs only after every dependency has a result in components.
                    result = initializer.create(this.context);
                    visiting.remove(component);
                    this.components.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = this.components.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
