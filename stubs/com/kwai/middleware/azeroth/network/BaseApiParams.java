// Stand-in for the maker's middleware (Azeroth): the extra parameters of its API requests. The app adds none
// and the stand-in sends no requests, so it holds nothing.
package com.kwai.middleware.azeroth.network;

public class BaseApiParams {
}
