/*
 * Linked map that adds a hash index from key to node, so findNode is a single HashMap lookup
 * instead of a walk from head. put repeats the base append logic and also records each new node in
 * the index. remove lets the base class unlink the node, which it finds through this index, and
 * then drops the key.
 */
package app.collections.linked;

import java.util.HashMap;

public final class FastLinkedMap<K extends Object, V extends Object>
extends app.collections.linked.LinkedMap<K, V>
{
	public HashMap<K, app.collections.linked.LinkedMap.Node<K, V>> cache;
	
	{
		this.cache = new java.util.HashMap<K, app.collections.linked.LinkedMap.Node<K, V>>();
	}
	
	@Override
	public final app.collections.linked.LinkedMap.Node<K, V> findNode(K key) {
		return this.cache.get(key);
	}
	@Override
	public final V put(K newKey, V newValue) {
		app.collections.linked.LinkedMap.Node<K, V> existingNode;
		existingNode = this.findNode(newKey);
		if (existingNode != null) {
			return existingNode.getValue();
		}
		
		HashMap<K, app.collections.linked.LinkedMap.Node<K, V>> cache = this.cache;
		app.collections.linked.LinkedMap.Node<K, V> created = new app.collections.linked.LinkedMap.Node<K, V>(newKey, newValue);
		
		this.size += 1;
		app.collections.linked.LinkedMap.Node<K, V> tail = this.tail;
		
		if (tail != null) {
			tail.next = created;
			created.prev = tail;
		} else
			this.head = created;
		this.tail = created;
		cache.put(newKey, created);
		return null;
	}
	@Override
	public final V remove(K key) {
		V result = super.remove(key);
		// This must come after super.remove, because the base remove finds its node through
		// findNode, which reads this cache.
		this.cache.remove(key);
		return result;
	}
}
