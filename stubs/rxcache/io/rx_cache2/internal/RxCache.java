// Stand-in for RxCache 2 (io.rx_cache2, not served): RxCache and its Builder.
package io.rx_cache2.internal;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.ProviderKey;
import io.victoralbertos.jolyglot.JolyglotGenerics;

/**
 * Builds providers: implementations of an interface whose methods take a loader Observable, an
 * optional {@link DynamicKeyGroup} and an {@link EvictProvider}, and return an Observable of the
 * same type. Each record is kept as JSON in its own file of the persistence directory, named
 * "providerKey" or, with a DynamicKeyGroup, "providerKey$d$dynamicKey$g$group" (characters other
 * than letters, digits, '.', '-', '_' and '$' become '_').
 * <p>
 * A call with evict true (or no kept record) subscribes to the loader, keeps what it emits and
 * emits it; EvictProvider drops the provider's other records first, EvictDynamicKeyGroup only
 * replaces its own. Otherwise the kept record is emitted. When the loader fails and a record is
 * kept, the record is emitted if useExpiredDataIfLoaderNotAvailable is set.
 */
public final class RxCache {
    private static final String TAG = "RxCache";
    private static final Object LOCK = new Object();

    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private RxCache(Builder builder, File cacheDirectory, JolyglotGenerics jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    /** A proxy of the providers interface working on this cache. */
    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> classProviders) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "RxCache proxy of " + classProviders.getName();
                    }
                }
                return provide(method, args == null ? new Object[0] : args);
            }
        };
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders}, handler);
    }

    private Observable<Object> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        DynamicKeyGroup group = null;
        EvictProvider evictProvider = null;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = castObservable(arg);
            } else if (arg instanceof DynamicKeyGroup) {
                group = (DynamicKeyGroup) arg;
            } else if (arg instanceof EvictProvider) {
                evictProvider = (EvictProvider) arg;
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable loader");
        }
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        final String key = providerKey != null ? providerKey.value() : method.getName();
        final Type type = dataType(method);
        final File file = new File(cacheDirectory, fileName(key, group));
        final boolean evict = evictProvider != null && evictProvider.evict();
        final boolean evictAll = evict && !(evictProvider instanceof EvictDynamicKeyGroup);
        final Observable<Object> source = loader;

        return Observable.defer(() -> {
            final Object kept = read(file, type);
            if (!evict && kept != null) {
                return Observable.just(kept);
            }
            return source
                    .map(data -> {
                        write(key, file, data, type, evictAll);
                        return data;
                    })
                    .onErrorResumeNext((Throwable error) -> {
                        if (useExpiredDataIfLoaderNotAvailable && kept != null) {
                            Log.w(TAG, key + ": loader failed, serving the kept record: " + error);
                            return Observable.just(kept);
                        }
                        return Observable.<Object>error(error);
                    });
        });
    }

    @SuppressWarnings("unchecked")
    private static Observable<Object> castObservable(Object observable) {
        return (Observable<Object>) observable;
    }

    /** The R of the method's Observable&lt;R&gt; return type. */
    private static Type dataType(Method method) {
        Type returnType = method.getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            return ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static String fileName(String key, DynamicKeyGroup group) {
        String name = key;
        if (group != null) {
            name = key + "$d$" + group.getDynamicKey() + "$g$" + group.getGroup();
        }
        return name.replaceAll("[^A-Za-z0-9._$-]", "_");
    }

    private Object read(File file, Type type) {
        synchronized (LOCK) {
            if (!file.isFile()) {
                return null;
            }
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                return jolyglot.fromJson(json, type);
            } catch (Exception e) {
                Log.w(TAG, "unreadable record " + file.getName() + ": " + e);
                return null;
            }
        }
    }

    private void write(String key, File file, Object data, Type type, boolean evictAll) {
        synchronized (LOCK) {
            try {
                if (!cacheDirectory.isDirectory() && !cacheDirectory.mkdirs()) {
                    throw new IOException("cannot create " + cacheDirectory);
                }
                if (evictAll) {
                    File[] files = cacheDirectory.listFiles();
                    if (files != null) {
                        String keyName = fileName(key, null);
                        for (File other : files) {
                            String name = other.getName();
                            if (name.equals(keyName) || name.startsWith(keyName + "$d$")) {
                                other.delete();
                            }
                        }
                    }
                }
                File temp = new File(cacheDirectory, file.getName() + ".tmp");
                Files.write(temp.toPath(), jolyglot.toJson(data, type).getBytes(StandardCharsets.UTF_8));
                Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                Log.w(TAG, "cannot keep record " + file.getName() + ": " + e);
            }
        }
    }

    /** Configures and creates an {@link RxCache}. */
    public static class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        /** Keeps records in cacheDirectory, written and read with jolyglot. */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (cacheDirectory == null) {
                throw new IllegalArgumentException("cacheDirectory is null");
            }
            if (jolyglot == null) {
                throw new IllegalArgumentException("jolyglot is null");
            }
            return new RxCache(this, cacheDirectory, jolyglot);
        }
    }
}
