/*
 * Interface with no methods, serving as the community route listener type.
 */
package com.kwai.common.communityrn;

public interface IKwaiCommunityRouteListener {
}
