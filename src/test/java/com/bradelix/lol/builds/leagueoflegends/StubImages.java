package com.bradelix.lol.builds.leagueoflegends;

import android.content.Context;

import com.bradelix.lol.builds.leagueoflegends.network.ServerSetting;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Test help: Glide's image downloads go through the server setting too, so pictures whose
 * addresses the app keeps as written (rune icons, champion skill pictures) come from the
 * stand-in server rather than an outside host.
 */
public final class StubImages {

    private StubImages() {
    }

    public static void route(Context context) {
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                GlideUrl local = new GlideUrl(ServerSetting.rewrite(url.toStringUrl()));
                                if (!local.toStringUrl().startsWith("http://127.0.0.1:")) {
                                    throw new IllegalStateException("outside image address " + url);
                                }
                                return new LoadData<>(local, new HttpUrlFetcher(local, 2500));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }
}
