package com.kwai.common.internal.net.annotation;

import com.kwai.common.internal.net.KwaiHttpHost;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A POST request to path on host; the parameters go as a form, or as one JSON body. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
    KwaiHttpHost host();

    String path();

    boolean paramToJson() default false;
}
