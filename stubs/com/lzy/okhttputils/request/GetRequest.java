// Stand-in for com.lzy.okhttputils.request.GetRequest (okhttputils): a GET of the url as given.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        // Request.Builder.url(String) goes through HttpUrl.get, which encodes raw (e.g. Chinese) query text
        return new Request.Builder().url(url).get().build();
    }
}
