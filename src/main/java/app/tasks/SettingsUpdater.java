/*
 * Builds a fresh Settings2 message from a stored enabled flag and level. It then sets that message
 * as the settings of the message being assembled through a builder the caller supplies.
 */
package app.tasks;

public final class SettingsUpdater implements Updater {
    public final boolean enabled;
    public final int level;

    public SettingsUpdater(int level, boolean enabled) {
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public void apply(MessageBuilder messageBuilder) {
        boolean enabled = this.enabled;
        int level = this.level;
        // Static field read; the value is not used.
        int counter = SettingsController.counter;
        BuilderWrapper settingsBuilder = Settings2.create();
        boolean currentEnabled = ((Settings2) settingsBuilder.message).getEnabled();
        // The enabled flag is written only when it differs from the fresh builder's current value,
        // but the level is always written.
        if (currentEnabled != enabled) {
            if (settingsBuilder.dirty) {
                settingsBuilder.ensureMutable();
                settingsBuilder.dirty = false;
            }
            Settings2.setEnabled((Settings2) settingsBuilder.message, enabled);
        }
        if (settingsBuilder.dirty) {
            settingsBuilder.ensureMutable();
            settingsBuilder.dirty = false;
        }
        Settings2.setLevel((Settings2) settingsBuilder.message, level);
        Settings2 settings = (Settings2) settingsBuilder.build();
        // The caller's builder goes through the same make-mutable step before the built settings
        // are set on its message.
        if (messageBuilder.dirty) {
            messageBuilder.ensureMutable();
            messageBuilder.dirty = false;
        }
        Message.setSettings((Message) messageBuilder.message, settings);
    }
}
