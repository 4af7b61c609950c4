/*
 * Stand-in for a Nacos server (none can be had on this machine): a plain gRPC server on
 * 127.0.0.1 that speaks just enough of the Nacos client's own protocol, with the client jar's
 * own classes, for the client's connection to come up, so ConfigService.getServerStatus()
 * answers UP. It answers the server check with a connection id and health checks with success;
 * everything else gets an error response. No configuration store, no naming.
 *
 * Start it: see README ("Stand-ins"). Argument: the Nacos port the application names
 * (default 8848); the client reaches gRPC on that port + 1000.
 */
package nacos;

import com.alibaba.nacos.api.grpc.auto.BiRequestStreamGrpc;
import com.alibaba.nacos.api.grpc.auto.Payload;
import com.alibaba.nacos.api.grpc.auto.RequestGrpc;
import com.alibaba.nacos.api.remote.request.HealthCheckRequest;
import com.alibaba.nacos.api.remote.request.Request;
import com.alibaba.nacos.api.remote.request.ServerCheckRequest;
import com.alibaba.nacos.api.remote.response.ErrorResponse;
import com.alibaba.nacos.api.remote.response.HealthCheckResponse;
import com.alibaba.nacos.api.remote.response.Response;
import com.alibaba.nacos.api.remote.response.ServerCheckResponse;
import com.alibaba.nacos.common.remote.PayloadRegistry;
import com.alibaba.nacos.common.remote.client.grpc.GrpcUtils;
import com.alibaba.nacos.shaded.io.grpc.Server;
import com.alibaba.nacos.shaded.io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import com.alibaba.nacos.shaded.io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;

public final class NacosStandIn {

    private final Server server;

    public NacosStandIn(int nacosPort) {
        PayloadRegistry.init();
        this.server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", nacosPort + 1000))
                .addService(new RequestService())
                .addService(new BiStreamService())
                .build();
    }

    public NacosStandIn start() throws IOException {
        server.start();
        return this;
    }

    public void stop() {
        server.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8848;
        NacosStandIn standIn = new NacosStandIn(port).start();
        System.out.println("Nacos stand-in listening on 127.0.0.1:" + (port + 1000) + " (server-addr 127.0.0.1:" + port + ")");
        standIn.server.awaitTermination();
    }

    private static final class RequestService extends RequestGrpc.RequestImplBase {
        @Override
        public void request(Payload payload, StreamObserver<Payload> observer) {
            Request request = (Request) GrpcUtils.parse(payload);
            Response response;
            if (request instanceof ServerCheckRequest) {
                response = new ServerCheckResponse(UUID.randomUUID().toString(), false);
            } else if (request instanceof HealthCheckRequest) {
                response = new HealthCheckResponse();
            } else {
                response = ErrorResponse.build(501, "not served by the Nacos stand-in: " + request.getClass().getSimpleName());
            }
            response.setRequestId(request.getRequestId());
            observer.onNext(GrpcUtils.convert(response));
            observer.onCompleted();
        }
    }

    /**
     * The client opens this stream and sends its connection setup on it; nothing is pushed back.
     */
    private static final class BiStreamService extends BiRequestStreamGrpc.BiRequestStreamImplBase {
        @Override
        public StreamObserver<Payload> requestBiStream(StreamObserver<Payload> responseObserver) {
            return new StreamObserver<>() {
                @Override
                public void onNext(Payload payload) {
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                    responseObserver.onCompleted();
                }
            };
        }
    }
}
