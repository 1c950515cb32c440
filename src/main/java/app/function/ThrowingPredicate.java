package app.function;

/**
 * 允许抛出异常的Predicate.
 *
 * @param <T> 谓词的输入参数的类型
 */
public interface ThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {

    /**
     * 对给定参数进行测试.
     *
     * @param t 输入参数
     * @return {@code true}如果输入参数与谓词匹配，否则为{@code false}
     */
    boolean test(T t) throws Exception;
}
