/*
 * Callback pair for one resource load: one method for failure, given a resource, and one for the
 * ready result.
 */
package request;

import engine.Resource;

public interface ResourceCallback<R> {
   void onLoadFailed(Resource resource);

   void onResourceReady(Object result);
}
