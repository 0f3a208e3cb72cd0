package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

import telnerex.net.DeviceControllerPathItem;

/** A shared mount path (device id and name) and each MediaAgent's path to it. */
public class GetDeviceControllersResp {

    private IdName device = new IdName();
    private List<DeviceControllerPathItem> deviceControllers = new ArrayList<>();

    public IdName getDevice() {
        return device;
    }

    public void setDevice(IdName device) {
        this.device = device;
    }

    public List<DeviceControllerPathItem> getDeviceControllers() {
        return deviceControllers;
    }

    public void setDeviceControllers(List<DeviceControllerPathItem> deviceControllers) {
        this.deviceControllers = deviceControllers;
    }
}
