/*
 * Cloud stand-in for the app's image host (the base image URL, which the app points at this server): a plain
 * placeholder image, one solid shape each, from stubs/cloud/images for the cards' function and service icons
 * (homepage/kanban/{theme}/{screen}/service_widget/{function_icon|service_icon}/{name}, each state its own
 * file), the six system wallpapers (app/system_wallpaper/{screen}/{name}, six colours), the wallpapers of
 * HomeHandlers' wallpaper list (wallpapers/{name}) and a device's icon (device/{model}/device_icon.png, one
 * for every model). Each is served at the host's root and under a region's web-page host (h5/{region}), the
 * base image URL a chosen region gives. Names without a file are answered 404.
 */
package cloud;

import java.io.File;
import java.nio.file.Files;

public final class ImageHandlers implements CloudServer.Area {
    @Override
    public void register(CloudServer s) {
        for (String host : new String[]{"", "/h5/{region}"}) {
            image(s, host + "/homepage/kanban/{theme}/{screen}/service_widget/{folder}/{name}", "{folder}/{name}");
            image(s, host + "/app/system_wallpaper/{screen}/{name}", "system_wallpaper/{name}");
            image(s, host + "/wallpapers/{name}", "wallpapers/{name}");
            image(s, host + "/device/{model}/device_icon.png", "device/device_icon.png");
        }
    }

    /** Serves GET [path] from the file stubs/cloud/images/[file], whose {segments} are the path's. */
    private static void image(CloudServer s, String path, String file) {
        s.on("GET", path, r -> {
            String name = file;
            for (String key : r.pathParams.keySet()) name = name.replace("{" + key + "}", r.param(key));
            File png = new File(System.getProperty("user.dir"), "stubs/cloud/images/" + name);
            return png.isFile() ? CloudServer.Reply.bytes(Files.readAllBytes(png.toPath()), "image/png")
                    : CloudServer.Reply.raw(404, "", "text/plain");
        });
    }
}
