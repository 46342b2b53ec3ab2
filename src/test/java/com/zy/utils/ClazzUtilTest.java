/*
 * Checks that ClazzUtil.invokeStaticMethod calls a static JDK method by class name and parameter
 * types and returns its result.
 */
package com.zy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClazzUtilTest {

    @Test
    public void aStaticMethodIsCalledByClassNameWithoutAnInstance() throws Exception {
        // Math has only a private constructor
        assertEquals(3, ClazzUtil.invokeStaticMethod("java.lang.Math", "abs", new Class[]{int.class}, -3));
    }
}
