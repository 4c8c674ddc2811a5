/*
 * Holds load options for an image request as plain fields plus a bit set, flags, that records
 * which fields were explicitly set. Each setter writes its field, ORs in its bit, and then calls
 * checkLocked. apply merges another instance by copying only the fields whose bits are set there.
 * Paired fields such as a drawable and a resource id for the same slot replace each other. When
 * autoCloneEnabled is on, every setter and apply work on a clone and leave this instance
 * unchanged. equals and hashCode cover the option values but not the bookkeeping fields.
 */
package request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brareno.electricityinverter.R;
import com.bumptech.glide.Priority;

import drawable.DrawableTransformation;
import engine.DiskCacheStrategy;
import gif.GifDrawable;
import gif.GifDrawableTransformation;
import load.CacheKey;
import load.DecodeFormat;
import load.OptionKey;
import load.Options;
import load.Transformation;
import power.PowerCalculator;
import signature.DefaultSignature;
import signature.SignatureKey;
import util.TypeMap;
import util.Util;

public abstract class RequestOptions<T extends RequestOptions<T>> implements Cloneable {
   /**
    * Names for bits 64 and 128, which usePlaceholder uses. Every other bit appears as a literal.
    */
   private static final int PLACEHOLDER = 64;
   private static final int PLACEHOLDER_ID = 128;
   public boolean animationPoolEnabled;
   /**
    * When true, each setter first clones and changes the clone, which is returned. The clone has
    * this switched off, so the recursion stops after one level.
    */
   public boolean autoCloneEnabled;
   public DiskCacheStrategy diskCacheStrategy;
   public Drawable errorPlaceholder;
   public int errorId;
   public Drawable fallbackDrawable;
   public int fallbackId;
   /**
    * Bits seen in apply include 2 size multiplier, 4 disk cache strategy, 8 priority, 16/32 error
    * drawable/id, 64/128 placeholder drawable/id, 256 memory caching, 512 override size, 1024
    * signature, 2048 transformations, and 4096 resource class.
    */
   public int flags;
   /**
    * When true, checkLocked throws IllegalStateException. clone resets it to false on the copy.
    */
   public boolean isLocked;
   public boolean isMemoryCacheable;
   public boolean isTransformationAllowed;
   public boolean isTransformationCacheable;
   public boolean isTransformationRequired;
   public boolean onlyRetrieveFromCache;
   public int overrideHeight;
   public int overrideWidth;
   public Drawable placeholderDrawable;
   public int placeholderId;
   public Priority priority;
   public TypeMap transformations;
   public Class<?> resourceClass;
   public Options options;
   public boolean skipDecodeCache;
   public float sizeMultiplier;
   public CacheKey signature;
   public Resources.Theme theme;

   public RequestOptions() {
      this.sizeMultiplier = 1f;
      this.diskCacheStrategy = DiskCacheStrategy.DEFAULT;
      this.priority = Priority.NORMAL;
      this.isMemoryCacheable = true;
      // -1 is the default for both override dimensions until setOverride or apply changes them.
      this.overrideWidth = -1;
      this.overrideHeight = -1;
      this.signature = DefaultSignature.INSTANCE;
      this.isTransformationAllowed = true;
      this.options = new Options();
      this.transformations = new TypeMap();
      this.resourceClass = Object.class;
      this.isTransformationCacheable = true;
   }

   /**
    * Tests one bit in a mask; for example isSet(2052, 4) gives 2052 & 4 = 4, which is non-zero, so
    * the result is true.
    */
   public static boolean isSet(int flags, int other) {
      return (flags & other) != 0;
   }

   public T apply(RequestOptions<?> other) {
      // With auto-clone the merge goes into a copy, and the copy is returned.
      if (this.autoCloneEnabled) {
         return this.clone().apply(other);
      } else {
         if (isSet(other.flags, 2)) {
            this.sizeMultiplier = other.sizeMultiplier;
         }

         if (isSet(other.flags, 262144)) {
            this.onlyRetrieveFromCache = other.onlyRetrieveFromCache;
         }

         if (isSet(other.flags, 1048576)) {
            this.animationPoolEnabled = other.animationPoolEnabled;
         }

         if (isSet(other.flags, 4)) {
            this.diskCacheStrategy = other.diskCacheStrategy;
         }

         if (isSet(other.flags, 8)) {
            this.priority = other.priority;
         }

         // The error drawable and error id exclude each other. -33 is ~32, so taking the drawable
         // also drops the id's bit, and the id branch below does the reverse with -17.
         if (isSet(other.flags, 16)) {
            this.errorPlaceholder = other.errorPlaceholder;
            this.errorId = 0;
            this.flags &= -33;
         }

         if (isSet(other.flags, 32)) {
            this.errorId = other.errorId;
            this.errorPlaceholder = null;
            this.flags &= -17;
         }

         // Same exclusion for the placeholder: -129 clears bit 128 and -65 clears bit 64. For
         // example, this with an id (128) merged with another instance that has a drawable (64)
         // ends with the drawable, id 0, and only bit 64 once the OR below runs.
         if (isSet(other.flags, 64)) {
            this.placeholderDrawable = other.placeholderDrawable;
            this.placeholderId = 0;
            this.flags &= -129;
         }

         if (isSet(other.flags, 128)) {
            this.placeholderId = other.placeholderId;
            this.placeholderDrawable = null;
            this.flags &= -65;
         }

         if (isSet(other.flags, 256)) {
            this.isMemoryCacheable = other.isMemoryCacheable;
         }

         if (isSet(other.flags, 512)) {
            this.overrideHeight = other.overrideHeight;
            this.overrideWidth = other.overrideWidth;
         }

         if (isSet(other.flags, 1024)) {
            this.signature = other.signature;
         }

         if (isSet(other.flags, 4096)) {
            this.resourceClass = other.resourceClass;
         }

         // The fallback pair follows the same rule, with -16385 clearing bit 16384 and -8193
         // clearing bit 8192.
         if (isSet(other.flags, 8192)) {
            this.fallbackDrawable = other.fallbackDrawable;
            this.fallbackId = 0;
            this.flags &= -16385;
         }

         if (isSet(other.flags, 16384)) {
            this.fallbackId = other.fallbackId;
            this.fallbackDrawable = null;
            this.flags &= -8193;
         }

         if (isSet(other.flags, 32768)) {
            this.theme = other.theme;
         }

         if (isSet(other.flags, 65536)) {
            this.isTransformationAllowed = other.isTransformationAllowed;
         }

         if (isSet(other.flags, 131072)) {
            this.isTransformationRequired = other.isTransformationRequired;
         }

         if (isSet(other.flags, 2048)) {
            // Transformations are merged into the existing map, not swapped for other's map.
            this.transformations.putAll(other.transformations);
            this.isTransformationCacheable = other.isTransformationCacheable;
         }

         if (isSet(other.flags, 524288)) {
            this.skipDecodeCache = other.skipDecodeCache;
         }

         // This runs after every merge, so another instance that disables transformations wipes
         // all of them. It also clears bits 2048 (-2049) and 131072 (-131073) and marks the result
         // cacheable.
         if (!this.isTransformationAllowed) {
            this.transformations.clear();
            this.flags &= -2049;
            this.isTransformationRequired = false;
            this.flags &= -131073;
            this.isTransformationCacheable = true;
         }

         // The OR comes after the exclusive clears, so other's bits are added back and the bit for
         // the slot just copied stays set.
         this.flags |= other.flags;
         // Options are merged whatever the flags, since setOption sets no bit.
         this.options.values.putAll(other.options.values);
         this.checkLocked();
         return (T) this;
      }
   }

   @Override
   public T clone() {
      RequestOptions clone;
      try {
         // super.clone copies fields shallowly, so the copy gets its own new Options and TypeMap,
         // filled from this one. Later puts on the copy then land in separate containers.
         clone = (RequestOptions)super.clone();
         clone.options = new Options();
         clone.options.values.putAll(this.options.values);
         clone.transformations = new TypeMap();
         clone.transformations.putAll(this.transformations);
         // The copy is unlocked and does not auto-clone, so setters on it change it in place.
         clone.isLocked = false;
         clone.autoCloneEnabled = false;
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);
      }

      return (T) clone;
   }

   public final T setResourceClass(Class<?> value) {
      if (this.autoCloneEnabled) {
         return this.clone().setResourceClass(value);
      } else {
         this.resourceClass = value;
         this.flags |= 4096;
         this.checkLocked();
         return (T) this;
      }
   }

   public final T setDiskCacheStrategy(DiskCacheStrategy strategy) {
      if (this.autoCloneEnabled) {
         return this.clone().setDiskCacheStrategy(strategy);
      } else {
         PowerCalculator.requireNonNull(strategy);
         this.diskCacheStrategy = strategy;
         this.flags |= 4;
         this.checkLocked();
         return (T) this;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof RequestOptions) {
         RequestOptions<?> o = (RequestOptions)other;
         // flags, isLocked, autoCloneEnabled, animationPoolEnabled and isTransformationCacheable
         // are left out, so two instances differing only in those compare equal.
         return Float.compare(o.sizeMultiplier, this.sizeMultiplier) == 0 && this.errorId == o.errorId && Util.bothNullOrEqual(this.errorPlaceholder, o.errorPlaceholder) && this.placeholderId == o.placeholderId && Util.bothNullOrEqual(this.placeholderDrawable, o.placeholderDrawable) && this.fallbackId == o.fallbackId && Util.bothNullOrEqual(this.fallbackDrawable, o.fallbackDrawable) && this.isMemoryCacheable == o.isMemoryCacheable && this.overrideWidth == o.overrideWidth && this.overrideHeight == o.overrideHeight && this.isTransformationRequired == o.isTransformationRequired && this.isTransformationAllowed == o.isTransformationAllowed && this.onlyRetrieveFromCache == o.onlyRetrieveFromCache && this.skipDecodeCache == o.skipDecodeCache && this.diskCacheStrategy.equals(o.diskCacheStrategy) && this.priority == o.priority && this.options.equals(o.options) && this.transformations.equals(o.transformations) && this.resourceClass.equals(o.resourceClass) && Util.bothNullOrEqual(this.signature, o.signature) && Util.bothNullOrEqual(this.theme, o.theme);
      } else {
         return false;
      }
   }

   public final T setOverride(int width, int height) {
      if (this.autoCloneEnabled) {
         return this.clone().setOverride(width, height);
      } else {
         this.overrideWidth = width;
         this.overrideHeight = height;
         // Bit 512 makes apply copy both dimensions together.
         this.flags |= 512;
         this.checkLocked();
         return (T) this;
      }
   }

   public RequestOptions usePlaceholder() {
      if (this.autoCloneEnabled) {
         return this.clone().usePlaceholder();
      } else {
         // Keeps the same exclusion as apply: the id bit is set, and the drawable and its bit are
         // removed.
         this.placeholderId = R.drawable.image_placeholder;
         this.flags = this.flags | PLACEHOLDER_ID;
         this.placeholderDrawable = null;
         this.flags = this.flags & ~PLACEHOLDER;
         this.checkLocked();
         return this;
      }
   }

   public RequestOptions lowPriority() {
      Priority low = Priority.LOW;
      if (this.autoCloneEnabled) {
         return this.clone().lowPriority();
      } else {
         this.priority = low;
         // Bit 8 lets apply carry the LOW priority into other options.
         this.flags |= 8;
         this.checkLocked();
         return this;
      }
   }

   @Override
   public int hashCode() {
      float multiplier = this.sizeMultiplier;
      // Uses the same fields as equals, in a chain of multiply-by-31 steps, so equal instances
      // hash alike.
      return Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(Util.combineHash(((((((Util.combineHash(Util.combineHash(Util.combineHash((Float.floatToIntBits(multiplier) + 527) * 31 + this.errorId, this.errorPlaceholder) * 31 + this.placeholderId, this.placeholderDrawable) * 31 + this.fallbackId, this.fallbackDrawable) * 31 + (this.isMemoryCacheable ? 1 : 0)) * 31 + this.overrideHeight) * 31 + this.overrideWidth) * 31 + (this.isTransformationRequired ? 1 : 0)) * 31 + (this.isTransformationAllowed ? 1 : 0)) * 31 + (this.onlyRetrieveFromCache ? 1 : 0)) * 31 + (this.skipDecodeCache ? 1 : 0), this.diskCacheStrategy), this.priority), this.options), this.transformations), this.resourceClass), this.signature), this.theme);
   }

   public final void checkLocked() {
      if (this.isLocked) {
         throw new IllegalStateException("You cannot modify locked T, consider clone()");
      }
   }

   public final RequestOptions setOption(OptionKey key) {
      // The value stored is always PREFER_ARGB_8888, whatever the key. No flag bit is set, and
      // apply still carries the option over because it merges options unconditionally.
      DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
      if (this.autoCloneEnabled) {
         return this.clone().setOption(key);
      } else {
         PowerCalculator.requireNonNull(key);
         this.options.values.put(key, format);
         this.checkLocked();
         return this;
      }
   }

   public final RequestOptions setSignature(SignatureKey key) {
      if (this.autoCloneEnabled) {
         return this.clone().setSignature(key);
      } else {
         this.signature = key;
         this.flags |= 1024;
         this.checkLocked();
         return this;
      }
   }

   public RequestOptions skipMemoryCache() {
      if (this.autoCloneEnabled) {
         return this.clone().skipMemoryCache();
      } else {
         this.isMemoryCacheable = false;
         // Bit 256 lets apply carry the disabled memory caching over.
         this.flags |= 256;
         this.checkLocked();
         return this;
      }
   }

   public final RequestOptions addTransformation(Class cls, Transformation transformation) {
      if (this.autoCloneEnabled) {
         return this.clone().addTransformation(cls, transformation);
      } else {
         PowerCalculator.requireNonNull(transformation);
         // Adding one transformation also marks transformations allowed and required and not
         // cacheable, and sets bits 2048, 65536 and 131072.
         this.transformations.put(cls, transformation);
         this.flags |= 2048;
         this.isTransformationAllowed = true;
         this.isTransformationCacheable = false;
         this.flags |= 65536 | 131072;
         this.isTransformationRequired = true;
         this.checkLocked();
         return this;
      }
   }

   public RequestOptions transform(Transformation transformation) {
      if (this.autoCloneEnabled) {
         return this.clone().transform(transformation);
      } else {
         // Bitmap gets the transformation unwrapped. Drawable and BitmapDrawable share one wrapper
         // instance, and GifDrawable gets its own wrapper.
         DrawableTransformation drawableTransformation = new DrawableTransformation(transformation);
         // autoCloneEnabled is already false on this path, so each addTransformation call changes
         // this instance rather than a clone.
         this.addTransformation(Bitmap.class, transformation);
         this.addTransformation(Drawable.class, drawableTransformation);
         this.addTransformation(BitmapDrawable.class, drawableTransformation);
         this.addTransformation(GifDrawable.class, new GifDrawableTransformation(transformation));
         this.checkLocked();
         return this;
      }
   }

   public RequestOptions useAnimationPool() {
      if (this.autoCloneEnabled) {
         return this.clone().useAnimationPool();
      } else {
         this.animationPoolEnabled = true;
         // Bit 1048576 lets apply carry the animation pool setting over.
         this.flags |= 1048576;
         this.checkLocked();
         return this;
      }
   }
}
