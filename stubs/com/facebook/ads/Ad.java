// Stand-in for the Meta Audience Network SDK: no ad server is reached.
package com.facebook.ads;

public interface Ad {
}
