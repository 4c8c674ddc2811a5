/*
 * ListBase is an empty subclass of n8.k_2 and adds no members.
 */
package app.collections;

public class ListBase extends n8.k_2 {
}
