// Stand-in for the maker's event-logging library (Kanas): the location type a KanasAgent returns.
// Callers only name the type (the app's agent returns null), so it holds nothing.
package com.kwai.kanas.location;

public class Location {
}
