// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served by any registry: an OkHttp
// interceptor that sends each request to the host registered for its "Domain-Name" header (or to the
// global domain), and leaves URLs marked by setUrlNotChange as they are.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";
    private static final String GLOBAL_DOMAIN_NAME = "me.jessyan.retrofiturlmanager.globalDomainName";
    private static final String TAG = "RetrofitUrlManager";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));
    private volatile boolean debug;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the rewriting interceptor to the client builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, parse(domainUrl));
    }

    public HttpUrl fetchDomain(String domainName) {
        return domains.get(domainName);
    }

    /** The host every request without a Domain-Name header goes to. */
    public void setGlobalDomain(String globalDomain) {
        domains.put(GLOBAL_DOMAIN_NAME, parse(globalDomain));
    }

    /** Marks the URL so that the interceptor sends it where it points, unchanged. */
    public String setUrlNotChange(String url) {
        return url + IDENTIFICATION_IGNORE;
    }

    private static HttpUrl parse(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("You've configured an invalid url : " + url);
        return parsed;
    }

    Request processRequest(Request request) {
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();
        if (url.contains(IDENTIFICATION_IGNORE)) {
            return builder.url(url.replace(IDENTIFICATION_IGNORE, "")).build();
        }
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl target;
        if (domainName != null) {
            builder.removeHeader(DOMAIN_NAME);
            target = domains.get(domainName);
        } else {
            target = domains.get(GLOBAL_DOMAIN_NAME);
        }
        if (target == null) return builder.build();
        HttpUrl newUrl = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        if (debug) Log.d(TAG, "New Url is { " + newUrl + " } , Old Url is { " + request.url() + " }");
        return builder.url(newUrl).build();
    }
}
