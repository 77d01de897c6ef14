// Stand-in for the maker's event-logging library (Kanas): a value asked for when it is needed.
package com.kwai.kanas.interfaces;

public interface Supplier<T> {
    T get();
}
