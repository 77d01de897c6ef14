/*
 * Interface with no methods, serving as the community message listener type.
 */
package com.kwai.common.communityrn;

public interface IKwaiCommunityMessageListener {
}
