package app.naming;

/**
 * Naming conventions for field names.
 */
public enum FieldNamingPolicy {

	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	NO_POLICY,

	IDENTITY,

	CAMEL_CASE,

	PASCAL_CASE,

	LOWER_CASE_WITH_UNDERSCORES,

}
