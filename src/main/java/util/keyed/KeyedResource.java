package util.keyed;

import sources.Source;

/**
 * A {@link Source} tagged with a key.
 */
public abstract class KeyedResource<K, T> extends Source<T> {

	/**
	 * This is fixed at construction. Nothing here checks it for null.
	 */
	public final K key;

	public KeyedResource(K key) {
		this.key = key;
	}

	/**
	 * @return key identifying this resource.
	 */
	public K getKey() {
		return key;
	}

}
