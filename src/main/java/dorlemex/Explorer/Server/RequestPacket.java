package dorlemex.Explorer.Server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import dorlemex.IO.BitmapDataOutput;
import dorlemex.Utils.AppUtils;
import dorlemex.Utils.UiHelper;

public final class RequestPacket extends PacketBase {
    public String user;
    public String password;
    public int protocolVersion;

    public RequestPacket(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    protected byte[] toBytes() {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            BitmapDataOutput output = new BitmapDataOutput(stream);
            output.writeInt(this.protocolVersion);
            output.writeString(this.user);
            output.writeString(this.password);
            output.writeInt(1);
            output.writeInt(AppUtils.getVersionCode());
            byte[] bytes = stream.toByteArray();
            stream.close();
            return bytes;
        } catch (IOException e) {
            UiHelper.logException(e);
            return new byte[1];
        }
    }
}
