// Stand-in for the maker's event-logging library (Kanas): what the app supplies to Kanas on request.
package com.kwai.kanas.interfaces;

import com.kwai.kanas.location.Location;

import java.util.Map;

public interface KanasAgent {
    Map<String, String> abTestConfig();

    Location location();
}
