package kotlin.text

/**
 * A collection of groups returned by a regular expression matching operation.
 * It contains the groups in the order they are matched.
 */
public interface MatchGroupCollection : Collection<MatchGroup?> {
	/**
	 * Returns the group with the specified [index].
	 *
	 * @return the group with the given [index], or `null` if such a group is not captured during the match.
	 */
	public operator fun get(index: Int): MatchGroup?
}
