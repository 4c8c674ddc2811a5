/*
 * A ValueSource under another type name; it adds no members.
 */
package app.collections.view;

public interface ValueMap<V extends Object>
extends app.collections.view.ValueSource<V>
{
}
