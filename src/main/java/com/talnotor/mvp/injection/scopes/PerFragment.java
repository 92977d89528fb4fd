/*
 * Dagger scope annotation, kept at runtime, for bindings that live per fragment.
 */
package com.talnotor.mvp.injection.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
