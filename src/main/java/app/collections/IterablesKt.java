/*
 * Copies every element of an ItemIterable into an ArrayList, then chooses the list to return from
 * the number of elements.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import yd.i_2;

public final class IterablesKt extends ListBase {
    public static final List toList(ItemIterable items) {
        ArrayList list = new ArrayList<>();
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            list.add(item);
        }

        List result;
        switch (list.size()) {
            case 0:
                // With no elements, the shared i_2.t list is returned instead of the new
                // ArrayList.
                result = i_2.t;
                break;
            case 1:
                // With exactly one element, the result is an immutable single-element list.
                result = Collections.singletonList(list.get(0));
                he.e_2.d(result, "singletonList(element)");
                break;
            default:
                // With two or more elements, the filled ArrayList itself is returned.
                result = list;
        }

        return result;
    }
}
