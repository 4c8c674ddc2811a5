/*
 * Runs two child requests, primary and thumb, as one Request, with an int state for each and all
 * state guarded by a shared lock. begin starts only primary, and thumb begins only when primary
 * reports failure, so thumb acts as the fallback. A failure of thumb is passed to the parent,
 * while a success of either child is always passed up. The can* checks first ask the parent about
 * this coordinator and then admit only the current child. primary and thumb are assigned from
 * outside and must be set before begin, pause or clear are called.
 */
package request;

public final class PairRequestCoordinator implements ParentRequestCoordinator, Request {
   /**
    * Every synchronized block locks on this object rather than on the coordinator, so a caller can
    * share one lock across a tree of coordinators.
    */
   public final Object lock;
   public final ParentRequestCoordinator parent;
   /**
    * The constructor leaves both children null. They are volatile so that assignments made outside
    * the lock are seen by other threads.
    */
   public volatile Request primary;
   public volatile Request thumb;
   // Request states: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed.
   public int primaryState;
   public int thumbState;

   public PairRequestCoordinator(Object lock, ParentRequestCoordinator parent) {
      // Both children start at state 3, so a fresh coordinator reports isCleared true and
      // isRunning false.
      this.primaryState = 3;
      this.thumbState = 3;
      this.lock = lock;
      this.parent = parent;
   }

   @Override
   public boolean canNotifyCleared(Request request) {
      synchronized(this.lock) {
         boolean result;
         // The result is true only when the parent is null or allows this coordinator, and the
         // request is current. For example, with no parent, thumb, and primaryState 1, the answer
         // is false.
         label45: {
            label50: {
               ParentRequestCoordinator parentCoordinator = this.parent;
               if (parentCoordinator != null) {
                  boolean parentAllows = parentCoordinator.canNotifyCleared(this);
                  result = false;
                  if (!parentAllows) {
                     break label50;
                  }
               }

               result = true;
            }

            if (result && this.isCurrentRequest(request)) {
               result = true;
               break label45;
            }

            result = false;
         }

         return result;
      }
   }

   @Override
   public boolean canNotifyStatusChanged(Request request) {
      synchronized(this.lock) {
         boolean result;
         // Same rule as canNotifyCleared: the parent must allow this coordinator, and the request
         // must be the current child.
         label45: {
            label50: {
               ParentRequestCoordinator parentCoordinator = this.parent;
               if (parentCoordinator != null) {
                  boolean parentAllows = parentCoordinator.canNotifyStatusChanged(this);
                  result = false;
                  if (!parentAllows) {
                     break label50;
                  }
               }

               result = true;
            }

            if (result && this.isCurrentRequest(request)) {
               result = true;
               break label45;
            }

            result = false;
         }

         return result;
      }
   }

   @Override
   public boolean canSetImage(Request request) {
      synchronized(this.lock) {
         boolean result;
         // Same rule again, so only the current child may set an image, and only while the parent
         // allows this coordinator.
         label45: {
            label50: {
               ParentRequestCoordinator parentCoordinator = this.parent;
               if (parentCoordinator != null) {
                  boolean parentAllows = parentCoordinator.canSetImage(this);
                  result = false;
                  if (!parentAllows) {
                     break label50;
                  }
               }

               result = true;
            }

            if (result && this.isCurrentRequest(request)) {
               result = true;
               break label45;
            }

            result = false;
         }

         return result;
      }
   }

   @Override
   public void begin() {
      synchronized(this.lock) {
         // Only primary is started. A repeated call while primary is running does nothing.
         if (this.primaryState != 1) {
            this.primaryState = 1;
            this.primary.begin();
         }

      }
   }

   @Override
   public void pause() {
      synchronized(this.lock) {
         // Only a child in state 1 is paused and moved to state 2, so a later begin restarts
         // primary.
         if (this.primaryState == 1) {
            this.primaryState = 2;
            this.primary.pause();
         }

         if (this.thumbState == 1) {
            this.thumbState = 2;
            this.thumb.pause();
         }

      }
   }

   @Override
   public void clear() {
      synchronized(this.lock) {
         // primary is cleared every time, but thumb only when it is not already in state 3.
         this.primaryState = 3;
         this.primary.clear();
         if (this.thumbState != 3) {
            this.thumbState = 3;
            this.thumb.clear();
         }

      }
   }

   @Override
   public boolean isAnyResourceSet() {
      synchronized(this.lock) {
         // The check short-circuits, so thumb is not queried when primary already has a resource.
         boolean result = this.primary.isAnyResourceSet() || this.thumb.isAnyResourceSet();
         return result;
      }
   }

   @Override
   public boolean isCleared() {
      synchronized(this.lock) {
         boolean result = this.primaryState == 3 && this.thumbState == 3;
         return result;
      }
   }

   @Override
   public boolean isComplete() {
      synchronized(this.lock) {
         // Either child succeeding counts, so a thumb success after a primary failure completes
         // the pair.
         boolean result = this.primaryState == 4 || this.thumbState == 4;
         return result;
      }
   }

   public final boolean isCurrentRequest(Request request) {
      // thumb counts as current only once primary has failed (state 5). Before that, the can*
      // checks refuse thumb.
      return request.equals(this.primary) || this.primaryState == 5 && request.equals(this.thumb);
   }

   @Override
   public boolean isEquivalentTo(Request other) {
      // Compares both children pairwise without taking the lock. A non-pair argument gives false.
      boolean isPair = other instanceof PairRequestCoordinator;
      boolean result = false;
      if (isPair) {
         PairRequestCoordinator o = (PairRequestCoordinator)other;
         if (this.primary.isEquivalentTo(o.primary) && this.thumb.isEquivalentTo(o.thumb)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public boolean isRunning() {
      synchronized(this.lock) {
         boolean result = this.primaryState == 1 || this.thumbState == 1;
         return result;
      }
   }

   @Override
   public void onRequestFailed(Request request) {
      synchronized(this.lock) {
         // A thumb failure ends the pair, so only then is the parent told. A primary failure stays
         // internal and starts thumb, unless thumb is already running.
         if (request.equals(this.thumb)) {
            this.thumbState = 5;
            ParentRequestCoordinator parentCoordinator = this.parent;
            if (parentCoordinator != null) {
               parentCoordinator.onRequestFailed(this);
            }
         } else {
            this.primaryState = 5;
            if (this.thumbState != 1) {
               this.thumbState = 1;
               this.thumb.begin();
            }
         }

      }
   }

   @Override
   public void onRequestSuccess(Request request) {
      synchronized(this.lock) {
         if (request.equals(this.primary)) {
            this.primaryState = 4;
         } else if (request.equals(this.thumb)) {
            this.thumbState = 4;
         }

         // The parent is told on every success, even for a request that matches neither child, in
         // which case no state changes.
         ParentRequestCoordinator parentCoordinator = this.parent;
         if (parentCoordinator != null) {
            parentCoordinator.onRequestSuccess(this);
         }

      }
   }

   @Override
   public ParentRequestCoordinator getRoot() {
      synchronized(this.lock) {
         ParentRequestCoordinator root;
         // Walks up the parent chain to the topmost coordinator. A coordinator without a parent is
         // its own root.
         if (this.parent != null) {
            root = this.parent.getRoot();
         } else {
            root = this;
         }

         return root;
      }
   }
}
