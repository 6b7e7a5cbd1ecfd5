/*
 * A plain row model for the profile list: a type plus a label and a value, which stay null for
 * rows such as sections and dividers.
 */
package app.core.model;

/**
 * One row of the profile list; its type picks the row's layout.
 */
public class ProfileItem {
    public enum Type {
        Item, Section, Divider, Item_Avatar, Item_Button
    }

    public Type type;
    public String label;
    public String value;

    public ProfileItem(Type type, String label, String value) {
        this.type = type;
        this.label = label;
        this.value = value;
    }
}
