/*
 * Insertion-ordered map kept as a doubly linked list of key/value nodes, with head, tail and a
 * size count. put appends only keys not already present, and remove unlinks one node. Each
 * iterator made by iterator() is registered in a weak table and told of every removal before the
 * node is unlinked, so it can step past that node while its links still hold. equals compares
 * entries pairwise in order, while hashCode sums entry hashes and ignores order.
 */
package app.collections.linked;

import java.util.Map;

public class LinkedMap<K extends Object, V extends Object>
implements Iterable<Map.Entry<K, V>>
{
	/**
	 * Callback for iterators that must stay usable when the map removes a node they point at.
	 */
	public static interface NodeRemovalListener<K extends Object, V extends Object>
	{
		/**
		 * Notifies this listener that linked map is about to remove a node synchronously
		 * @param node the node being removed
		 */
		public void onNodeRemoved(final app.collections.linked.LinkedMap.Node<K, V> node);
	}
	/**
	 * Walks next links starting at head. current holds the node last returned, and started means
	 * the next call begins again at head.
	 */
	public final class ForwardIterator
	implements java.util.Iterator<Map.Entry<K, V>>, app.collections.linked.LinkedMap.NodeRemovalListener<K, V>
	{
		public app.collections.linked.LinkedMap.Node<K, V> current;
		public boolean started = true;
		
		/**{@inheritDoc}*/
		@Override
		public final void onNodeRemoved(final app.collections.linked.LinkedMap.Node<K, V> node) {
			final app.collections.linked.LinkedMap.Node<K, V> current = this.current;
			// When the removed node is the one last returned, step back to its predecessor so the
			// next call lands on the removed node's successor. If there is no predecessor, started
			// is set and iteration resumes at head.
			if (node == current) {
				app.collections.linked.LinkedMap.Node<K, V> prev;
				this.current
					= (prev  = current.prev)
				;
				this.started
					= prev == null
				;
			}
		}
		/**{@inheritDoc}*/
		@Override
		public final boolean hasNext() {
			if (this.started) {
				return LinkedMap.this.head != null;
			} else {
				// Once started, there is a next element only if current exists and has a
				// successor.
				app.collections.linked.LinkedMap.Node<K, V> current, next;
				return
					(current = this.current) != null
					&& (next = current.next) != null
				;
			}
		}
		/**{@inheritDoc}*/
		@Override
		public final Map.Entry<K, V> next() {
			app.collections.linked.LinkedMap.Node<K, V> result, current;
			if (this.started) {
				this.started = false;
				result = LinkedMap.this.head;
			} else {
				if ((current = this.current) != null)
					result = current.next;
				else
					result = null;
			}
			this.current = result;
			return result;
		}
	}
	/**
	 * Iterator over an inclusive range from start to end. Subclasses set the direction through
	 * advance and retreat. start is the next node to return, and it becomes null once end has been
	 * returned.
	 */
	public static abstract class LinkedIterator<K extends Object, V extends Object>
	implements java.util.Iterator<Map.Entry<K, V>>, app.collections.linked.LinkedMap.NodeRemovalListener<K, V>
	{
		public app.collections.linked.LinkedMap.Node<K, V> end;
		public app.collections.linked.LinkedMap.Node<K, V> start;
		
		public LinkedIterator(final app.collections.linked.LinkedMap.Node<K, V> start, final app.collections.linked.LinkedMap.Node<K, V> end) {
			super();
			this.end = end;
			this.start = start;
		}
		
		public abstract app.collections.linked.LinkedMap.Node<K, V> advance(final app.collections.linked.LinkedMap.Node<K, V> node);
		public abstract app.collections.linked.LinkedMap.Node<K, V> retreat(final app.collections.linked.LinkedMap.Node<K, V> node);
		
		@Override
		public final boolean hasNext() {
			return this.start != null;
		}
		@Override
		public final Map.Entry<K, V> next() {
			final app.collections.linked.LinkedMap.Node<K, V> result = this.start;
			final app.collections.linked.LinkedMap.Node<K, V> end = this.end;
			// Iteration stops after end is returned. Example: over A,B,C with end C, returning C
			// sets start to null rather than following C's link. A null end stops after one
			// element.
			this.start
				= result != end && end != null
				? this.advance(result)
				: null
			;
			return result;
		}
		/**{@inheritDoc}*/
		@Override
		public final void onNodeRemoved(final app.collections.linked.LinkedMap.Node<K, V> node) {
			{
				final app.collections.linked.LinkedMap.Node<K, V> end = this.end;
				// If the removed node is both start and end, the range is empty and the iterator
				// is finished.
				if (
					end == node
					&&
					node == this.start
				)
				{
					this.end = null;
					this.start = null;
				}
			}
			final app.collections.linked.LinkedMap.Node<K, V> end = this.end;
			if (end == node)
					this.end = this.retreat(end);
			// If the removed node was next in line, skip to the node after it, or finish if it was
			// the last node in range.
			if (this.start == node)
				this.start
					= this.start != this.end
					&& this.end != null
					? this.advance(this.start)
					: null
				;
		}
	}
	/**
	 * Walks from head to tail, so advance follows next and retreat follows prev.
	 */
	public static final class AscendingIterator<K extends Object, V extends Object>
	extends app.collections.linked.LinkedMap.LinkedIterator<K, V>
	{
		public AscendingIterator
		(
			final app.collections.linked.LinkedMap.Node<K, V> head,
			final app.collections.linked.LinkedMap.Node<K, V> tail
		)
		{
			super(head, tail);
		}
		/**{@inheritDoc}*/
		@Override
		public final app.collections.linked.LinkedMap.Node<K, V> retreat(final app.collections.linked.LinkedMap.Node<K, V> node) {
			return node.prev;
		}
		/**{@inheritDoc}*/
		@Override
		public final app.collections.linked.LinkedMap.Node<K, V> advance(final app.collections.linked.LinkedMap.Node<K, V> node) {
			return node.next;
		}
	}
	/**
	 * Starts at tail and ends at head, so advance follows prev and retreat follows next.
	 */
	public static final class DescendingIterator<K extends Object, V extends Object>
	extends app.collections.linked.LinkedMap.LinkedIterator<K, V>
	{
		
		public DescendingIterator
		(
			final app.collections.linked.LinkedMap.Node<K, V> tail,
			final app.collections.linked.LinkedMap.Node<K, V> head
		)
		{
			super(tail, head);
		}
		/**{@inheritDoc}*/
		@Override
		public final app.collections.linked.LinkedMap.Node<K, V> advance(final app.collections.linked.LinkedMap.Node<K, V> node) {
			return node.prev;
		}
		/**{@inheritDoc}*/
		@Override
		public final app.collections.linked.LinkedMap.Node<K, V> retreat(final app.collections.linked.LinkedMap.Node<K, V> node) {
			return node.next;
		}
	}
	/**
	 * First and last nodes, both null while the map is empty.
	 */
	public app.collections.linked.LinkedMap.Node<K, V> head;
	public app.collections.linked.LinkedMap.Node<K, V> tail;
	/**
	 * A weak map whose keys are iterators listening to node removal events synchronously
	 */
	public java.util.WeakHashMap<app.collections.linked.LinkedMap.NodeRemovalListener<K, V>, Boolean> iterators;
	/**
	 * Rises only when put appends a new key and falls only when remove finds its key.
	 */
	public int size;
	{
		this.iterators = new java.util.WeakHashMap<app.collections.linked.LinkedMap.NodeRemovalListener<K, V>, Boolean>();
		this.size = 0;
	}
	
	/**
	 * Linear scan from head that calls equals on each stored key. It returns null when no key
	 * matches, and it costs O(n) on every put and remove.
	 */
	public app.collections.linked.LinkedMap.Node<K, V> findNode(K key) {
		app.collections.linked.LinkedMap.Node<K, V> node = this.head;
		while (node != null)
		{
			if (node.getKey().equals(key))
				break;
			node = node.next;
		}
		return node;
	}
	/**
	 * Equal only to another LinkedMap of the same size whose entries are pairwise equal in the
	 * same order. For example, [a=1, b=2] does not equal [b=2, a=1]. Each call creates an iterator
	 * on both maps, and each one is registered in its map's weak table.
	 */
	@Override
	public final boolean equals(Object object)
	{
		if (object == this)
			return true;
		final app.collections.linked.LinkedMap<?, ?> other;
		if (!(object instanceof app.collections.linked.LinkedMap<?, ?>))
			return false;
		else
			other = (app.collections.linked.LinkedMap<?, ?>) object;
		final int size = this.size;
		if (size != other.size)
			return false;
		final java.util.Iterator<Map.Entry<K, V>> iterator1;
		final java.util.Iterator<? extends Map.Entry<?, ?>> iterator2;
		{
			iterator1 = this.iterator();
			iterator2 = other.iterator();
		}
		{
			Map.Entry<K, V> entry1;
			Object entry2;
			while (iterator1.hasNext() && iterator2.hasNext()) {
				entry1 = iterator1.next();
				entry2 = iterator2.next();
				if (entry1 == null && entry2 != null || entry1 != null && !entry1.equals(entry2))
					return false;
			}
		}
		return !iterator1.hasNext() && !iterator2.hasNext();
	}
	//Returns the previous value associated with the specified key, or null if there was no mapping for the key.
	public V put(K newKey, V newValue) {
		app.collections.linked.LinkedMap.Node<K, V> existingNode;
		existingNode = this.findNode(newKey);
		// An existing key keeps its stored value. newValue is dropped, the old value is returned,
		// and size and order stay the same.
		if (existingNode != null)
			return existingNode.getValue();
		app.collections.linked.LinkedMap.Node<K, V> oldTail = this.tail, newTail;
		newTail = new app.collections.linked.LinkedMap.Node<K, V>(newKey, newValue);
		this.size += 1;
		// In an empty map the new node becomes head as well as tail.
		if (oldTail == null)
			this.head = newTail;
		else {
			oldTail.next = newTail;
			newTail.prev = oldTail;
		}
		this.tail = newTail;
		return null;
	}
	//Returns the previous value associated with the specified key, or null if there was no mapping for the key.
	public V remove(K key)
	{
		app.collections.linked.LinkedMap.Node<K, V> node = this.findNode(key);
		if (node == null)
			return null;
		this.size -= 1;
		{
			// Listeners hear of the removal while the node is still linked, so an iterator on it
			// can still reach its neighbours.
			if (!this.iterators.isEmpty())
				for (app.collections.linked.LinkedMap.NodeRemovalListener<K, V> iterator: this.iterators.keySet())
					iterator.onNodeRemoved(node);
		}
		app.collections.linked.LinkedMap.Node<K, V> prev, next;
		{
			prev = node.prev;
			next = node.next;
			// Removing head or tail hands that role to the neighbour. Removing the only node
			// leaves both head and tail null.
			if (prev != null)
				prev.next = next;
			else
				this.head = next;
			if (next != null)
				next.prev = prev;
			else
				this.tail = prev;
		}
		// The detached node's links are cleared, so a reference still held to it no longer leads
		// into the list.
		node.next = null;
		node.prev = null;
		return node.getValue();
	}
	/**{@inheritDoc}*/
	@Override
	public final int hashCode() {
		// Sum of entry hash codes, so it does not depend on order, unlike equals.
		int code = 0;
		final java.util.Iterator<Map.Entry<K, V>> iterator = this.iterator();
		{
			Map.Entry<K, V> entry;
			while (iterator.hasNext())
			{
				entry = iterator.next();
				code += entry.hashCode();
			}
		}
		return code;
	}
	/**{@inheritDoc}*/
	@Override
	public final java.util.Iterator<Map.Entry<K, V>> iterator() {
		// Each iterator is registered so remove can notify it. The weak keys let an iterator that
		// is no longer referenced drop out of the table.
		final app.collections.linked.LinkedMap.AscendingIterator<K, V> result = new app.collections.linked.LinkedMap.AscendingIterator<K, V>(this.head, this.tail);
		this.iterators.put(result, false);
		return result;
	}
	/**{@inheritDoc}*/
	@Override
	public final String toString()
	{
		// Produces text such as [a=1, b=2], or [] when the map is empty.
		final StringBuilder builder = new StringBuilder("["); {
			final java.util.Iterator<Map.Entry<K, V>> iterator = this.iterator();
			{
				Map.Entry<K, V> entry;
				while (iterator.hasNext())
				{
					entry = iterator.next();
					builder.append(
						entry.toString()
					);
					if (iterator.hasNext())
						builder.append(", ");
				}
			}
		}
		builder.append("]");
		return builder.toString();
	}
	/**
	 * Key and value are fixed and only the list links change. setValue always throws, so a value
	 * can change only by removing the key and putting it again.
	 */
	public static final class Node<K, V>
	implements Map.Entry<K, V>
	{
		public final K key;
		public final V value;
		public app.collections.linked.LinkedMap.Node<K, V> next, prev;
		public Node(final K key, final V value)
		{
			super();
			this.key = key;
			this.value = value;
		}
		@Override
		public final boolean equals(Object object)
		{
			if (object == this)
				return true;
			final Node<?, ?> other;
			if (!(object instanceof Node<?, ?>))
				return false;
			else
				other = (Node<?, ?>) object;
			// Equal when both key and value are equal by equals. The links are not compared.
			return !this.key.equals(other.getKey())
				|| !this.value.equals(other.getValue()) ? false : true;
		}
		/**{@inheritDoc}*/
		@Override
		public final K getKey() {
			return this.key;
		}
		/**{@inheritDoc}*/
		@Override
		public final V getValue() {
			return this.value;
		}
		/**{@inheritDoc}*/
		@Override
		public final int hashCode()
		{
			// XOR of the key hash and the value hash.
			return this.key.hashCode() ^ this.value.hashCode();
		}
		/**
		 * Map entry modification is not supported.
		 */
		@Override
		public final V setValue(V newValue) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}
		/**{@inheritDoc}*/
		@Override
		public final String toString()
		{
			return this.key + "=" + this.value;
		}
	}
}
