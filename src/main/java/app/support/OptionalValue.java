package app.support;

import java.util.NoSuchElementException;

/**Optional包含两层含义：null和isEmpty，增加对NULL和空串的支持，这样一些具体的不必要的判断就不需要执行了
 * */
public class OptionalValue<M> {
	/**
	 * null means absent. Both get and isEmpty test for it.
	 */
	public final M value;

    public OptionalValue(M value) {
        this.value = value;
    }
	
    /**
    * If a value is present in this Optional, returns the value, otherwise throws
    * NoSuchElementException.
    *
    * @return the non-null value held by this Optional
    * @throws NoSuchElementException if there is no value present
    */
    public M get() {
        // Only null throws. An empty string is returned as is.
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
    
    /**If a String is empty, between length()==0 and isEmpty()==true*/
    public boolean isEmpty() {
    	boolean ret = true;

    	// For a String, both null and length 0 count as empty. For any other type only null does,
    	// so an empty collection counts as present.
    	if(value instanceof String) {
    		ret = value==null||((String) value).length()==0;
    	}else {
    		ret = value==null;
    	}
        return ret;
    }
}
