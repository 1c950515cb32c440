/*
 * Five naming strategies as constants, with no fields or methods attached.
 */
package util.naming;

/**
 * 命名策略/映射策略
 */
public enum NamingStrategy {
	NO_POLICY,
	IDENTITY,
	CAMEL_CASE,
	PASCAL_CASE,
	LOWER_CASE_WITH_UNDERSCORES;


}
