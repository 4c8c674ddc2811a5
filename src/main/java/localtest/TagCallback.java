/*
 * Receives one call from forEachTag for each child start tag with the expected name.
 */
package localtest;

public interface TagCallback {
    void onTagMatched();
}
